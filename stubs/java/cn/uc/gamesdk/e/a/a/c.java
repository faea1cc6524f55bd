// Stand-in for the UC game SDK's data of one tab item (used by cn.uc.gamesdk.view.c.e).
package cn.uc.gamesdk.e.a.a;

public class c {
	private int leftPadding;
	private int rightPadding;
	private String iconPath;
	private String selectedIconPath;
	private String label;
	private float textSize;
	private int textColor;
	private int selectedTextColor;
	private String selectedBackgroundPath;

	public c() {
	}

	public c(int leftPadding, int rightPadding, String iconPath, String selectedIconPath, String label,
			float textSize, int textColor, int selectedTextColor, String selectedBackgroundPath) {
		this.leftPadding = leftPadding;
		this.rightPadding = rightPadding;
		this.iconPath = iconPath;
		this.selectedIconPath = selectedIconPath;
		this.label = label;
		this.textSize = textSize;
		this.textColor = textColor;
		this.selectedTextColor = selectedTextColor;
		this.selectedBackgroundPath = selectedBackgroundPath;
	}

	/** Left padding in dp. */
	public int a() {
		return leftPadding;
	}

	/** Right padding in dp. */
	public int b() {
		return rightPadding;
	}

	/** Path of the icon's image file. */
	public String c() {
		return iconPath;
	}

	/** Path of the selected icon's image file. */
	public String d() {
		return selectedIconPath;
	}

	public String e() {
		return label;
	}

	public float f() {
		return textSize;
	}

	public int g() {
		return textColor;
	}

	public int h() {
		return selectedTextColor;
	}

	/** Path of the selected background's image file. */
	public String k() {
		return selectedBackgroundPath;
	}
}
