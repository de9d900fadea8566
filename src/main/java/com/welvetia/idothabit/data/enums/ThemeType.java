/*
 * Themes with display names, plus a lookup from a name back to its theme.
 */
package com.welvetia.idothabit.data.enums;

public enum ThemeType {
    DEFAULT("Default"),
    DARK("Dark"),
    MIDNIGHT_BLUE("Midnight Blue");


    public String theme;

    ThemeType(String theme){
        this.theme = theme;
    }

    /**
     * Compares ignoring case, so "midnight blue" gives MIDNIGHT_BLUE; null or unknown text returns
     * null.
     */
    public static ThemeType getThemeByText(String theme){
        for (ThemeType themeType : ThemeType.values()){
            if(themeType.theme.equalsIgnoreCase(theme)){
                return themeType;
            }
        }
        return null;
    }
}
