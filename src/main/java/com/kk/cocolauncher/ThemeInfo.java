package com.kk.cocolauncher;

/**
 * Holds one theme's id, package name, display name, grid position and thumbnail path. Nothing is
 * validated, and the strings stay null until they are set.
 */
public class ThemeInfo {

	private int themeId;
	
	private String packageName;
	
	private String themeName;
	
	private int position;
	
	private String thumbnailPath;

	
	public String getPackageName() {
		return packageName;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getThemeName() {
		return themeName;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}
	
	public int getPosition() {
		return position;
	}
	
	
}
