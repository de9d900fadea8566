/*
 * Lists dot curve styles, each paired with a display text, and maps a display text back to its
 * style.
 */
package com.welvetia.idothabit.data.enums;

public enum DotCurveType {

    NONE("None"),
    CIRCLE("Circle"),
    CURVE("Curve");


    public String displayText;

    DotCurveType(String displayText) {
        this.displayText = displayText;
    }

    /**
     * Matches ignoring case, so "curve" gives CURVE; text with no match, such as "Square", falls
     * back to CIRCLE.
     */
    public static DotCurveType getDotCurveTypeByDisplayText(String _displayText){
        for (DotCurveType curveType : DotCurveType.values()){
            if(curveType.displayText.toLowerCase().equals(_displayText.toLowerCase())){
                return  curveType;
            }
        }
        return DotCurveType.CIRCLE;
    }

}
