/*
 * Builds a vertical icon-over-label item inside a horizontal LinearLayout wrapper, with a normal
 * and a selected look both taken from a c instance. Every constructor funnels into initView, which
 * creates the inner layout, the icon and the label and stores the alternate drawables and colors.
 * a(boolean) later switches between those stored looks, and a(int) resizes the item from the
 * screen's short side once it has layout params.
 */
package cn.uc.gamesdk.view.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.e.a.a.c;
import cn.uc.gamesdk.view.a_2;

import org.mf.sgwd.uc.R;

public class e extends LinearLayout {

	/**
	 * Set on the icon and the label so callers can find them with findViewById; both reuse
	 * existing R.id resource IDs.
	 */
	public static final int a = R.id.textField;
    public static final int b = R.id.game_gl_surfaceview;
    

	private Context context;
	private LinearLayout itemLayout;
	private ImageView iconView;
	private TextView labelView;

	private Drawable iconDrawable;
	private Drawable selectedIconDrawable;
	private Drawable selectedBackground;
	private int textColor;
	private int selectedTextColor;
	/**
	 * When above zero, initView fixes the inner layout at a_2.a(60) wide instead of filling the
	 * parent; only the int constructor sets this before initView runs.
	 */
	private int totalItems;
	
	public LinearLayout a() {
		return itemLayout;
	}

	public e(Context context, c data) {
		this(context, data, 0);
	}

	public e(Context context, c data, int totalItems) {
		super(context);
		this.context = context;
		this.totalItems = totalItems;
		initView(data);
	}
	
	public e(Context context, c data, String category) {
		super(context);
		this.context = context;
		initView(data);
		this.totalItems = 0;
	}
	
	public e(Context context) {
		this(context, new c());
	}

	private void initView(c data) {

		itemLayout = new LinearLayout(context);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Side padding comes from the data object and, like every size in this method, is passed
		// through a_2.a before use.
		itemLayout.setPadding(a_2.a(data.a()), a_2.a(3),
				a_2.a(data.b()), a_2.a(1));

		itemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		itemLayoutParams.weight = 1;
		if (totalItems > 0) {
			itemLayoutParams.width = a_2.a(60);
		}
		itemLayout.setLayoutParams(itemLayoutParams);

		itemLayout.setOrientation(LinearLayout.VERTICAL);

		iconView = new ImageView(context);
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageLayoutParams.setMargins(0, a_2.a(1), 0, 0);
		imageLayoutParams.width = a_2.a(30);
		imageLayoutParams.height = a_2.a(30);
		imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		iconView.setLayoutParams(imageLayoutParams);
		iconView.setId(a);
        
		
		// All three drawables are resolved once here and kept, so a(boolean) can switch them
		// without reading data again.
		this.iconDrawable = a_2.a(data.c());
		this.selectedIconDrawable = a_2.a(data.d());
		this.selectedBackground = a_2.a(data.k());
		iconView.setImageDrawable(iconDrawable);
		itemLayout.addView(iconView);

		labelView = new TextView(context);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.gravity = Gravity.CENTER;

		this.textColor = data.g();
		this.selectedTextColor = data.h();
		labelView.setTextColor(textColor);
		
		labelView.setSingleLine(true);
		labelView.setText(data.e());
		labelView.setLayoutParams(textLayoutParams);
		labelView.setTextSize(data.f());
		
		labelView.setId(b);
		itemLayout.addView(labelView);

		addView(itemLayout);
	}
	
	public ImageView b(){
		return iconView;
	}
	public TextView c(){
		return labelView;
	}
	
	/**
	 * Selected shows the alternate text color, icon and background; unselected restores the
	 * originals and sets the background to null, so any background set elsewhere is lost.
	 */
	public void a(boolean selected) {
		if (selected) {
			labelView.setTextColor(selectedTextColor);
			iconView.setImageDrawable(selectedIconDrawable);
			setBackgroundDrawable(selectedBackground);
		} else {
			labelView.setTextColor(textColor);
			iconView.setImageDrawable(iconDrawable);
			this.setBackgroundDrawable(null);
		}
	}

	/**
	 * Takes the smaller display dimension so the result does not depend on orientation; a
	 * 1080x1920 screen gives 1080 in either rotation.
	 */
	private int getShortSide() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels < dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
	}

	/**
	 * Splits the short side evenly into piece slots, e.g. 720 / 4 = 180 px per item; zero or a
	 * negative piece leaves the width unchanged. getLayoutParams must already be non-null when
	 * this is called.
	 */
	public void a(int piece) {
		if (piece > 0) {
			getLayoutParams().width = getShortSide() / piece;
		}
	}
}
