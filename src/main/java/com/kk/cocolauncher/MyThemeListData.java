package com.kk.cocolauncher;

/**
 * Element type of the theme screens' theme lists.
 */
class MyThemeListData {
}
