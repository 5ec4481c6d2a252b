package com.kk.cocolauncher;

/**
 * Holds one row of the settings screen: its title, description and item title, and the visibilities
 * of the item title and the icon. Nothing is validated, and the strings stay null until they are set.
 */
public class ThemeInfo {

	private int itemTitleVisibility;
	
	private String title;
	
	private String description;
	
	private int iconVisibility;
	
	private String itemTitle;

	
	public String getTitle() {
		return title;
	}

	public void setItemTitleVisibility(int itemTitleVisibility) {
		this.itemTitleVisibility = itemTitleVisibility;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}
	
	public void setIconVisibility(int iconVisibility) {
		this.iconVisibility = iconVisibility;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getItemTitleVisibility() {
		return itemTitleVisibility;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemTitle() {
		return itemTitle;
	}
	
	public int getIconVisibility() {
		return iconVisibility;
	}
	
	
}
