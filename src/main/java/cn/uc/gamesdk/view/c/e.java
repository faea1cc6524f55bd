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

	public static final int a = R.id.textField;
    public static final int b = R.id.game_gl_surfaceview;
    

	private Context c;
	private LinearLayout l;
	private ImageView d;
	private TextView e;

	private Drawable g;
	private Drawable h;
	private Drawable i;
	private int j;
	private int k;
	private int f;
	
	public LinearLayout a() {
		return l;
	}

	public e(Context context, c data) {
		this(context, data, 0);
	}

	public e(Context context, c data, int totalItems) {
		super(context);
		this.c = context;
		this.f = totalItems;
		a(data);
	}
	
	public e(Context context, c data, String catrgory) {
		super(context);
		this.c = context;
		a(data);
		this.f = 0;
	}
	
	public e(Context context) {
		this(context, new c());
	}

	private void a(c data) {

		l = new LinearLayout(c);
		LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		l.setPadding(a_2.a(data.a()), a_2.a(3),
				a_2.a(data.b()), a_2.a(1));

		lLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		lLayoutParams.weight = 1;
		if (f > 0) {
			lLayoutParams.width = a_2.a(60);
		}
		l.setLayoutParams(lLayoutParams);

		l.setOrientation(LinearLayout.VERTICAL);

		d = new ImageView(c);
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageLayoutParams.setMargins(0, a_2.a(1), 0, 0);
		imageLayoutParams.width = a_2.a(30);
		imageLayoutParams.height = a_2.a(30);
		imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		d.setLayoutParams(imageLayoutParams);
		d.setId(a);
        
		
		this.g = a_2.a(data.c());
		this.h = a_2.a(data.d());
		this.i = a_2.a(data.k());
		d.setImageDrawable(g);
		l.addView(d);

		e = new TextView(c);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.gravity = Gravity.CENTER;

		this.j = data.g();
		this.k = data.h();
		e.setTextColor(j);
		
		e.setSingleLine(true);
		e.setText(data.e());
		e.setLayoutParams(textLayoutParams);
		e.setTextSize(data.f());
		
		e.setId(b);
		l.addView(e);

		addView(l);
	}
	
	public ImageView b(){
		return d;
	}
	public TextView c(){
		return e;
	}
	
	public void a(boolean selected) {
		if (selected) {
			e.setTextColor(k);
			d.setImageDrawable(h);
			setBackgroundDrawable(i);
		} else {
			e.setTextColor(j);
			d.setImageDrawable(g);
			this.setBackgroundDrawable(null);
		}
	}

	private int d() {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		return dm.widthPixels < dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
	}

	public void a(int piece) {
		if (piece > 0) {
			getLayoutParams().width = d() / piece;
		}
	}
}
