/*
 * Declares callbacks a root fragment provides: back handling, titles, child create and finish
 * notices, and birthday or web screens.
 */
package jp.co.fenvelin.android.ninshin.core;

public interface RootFragment {
	public boolean goBack();
	
	public void setTitle(String title);
	
	public void onFinishChild(String name);
	
	public void onCreateChild(String name);

	public void showBirthday();

	public void showWeb(String url, String title, String name);
}
