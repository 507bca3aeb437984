/*
 * Holds the display name and three flags of one tab: isSelected, actionByClick and defaultIn. Each
 * constructor takes the name plus some of the flags. Any flag that is not passed starts as false.
 */
package com.dalveren.sz.sysalia.data;

public class TabModel {

    private String tabName;

    private boolean isSelected;

    /**
     * No constructor takes this flag. It stays false until setActionByClick runs.
     */
    private boolean actionByClick;

    private boolean defaultIn;

    public TabModel(String tabName) {
        this.tabName = tabName;
    }

    public TabModel(String tabName, boolean isSelected) {
        this.tabName = tabName;
        this.isSelected = isSelected;
    }

    public TabModel(String tabName, boolean isSelected, boolean defaultIn) {
        this.tabName = tabName;
        this.isSelected = isSelected;
        this.defaultIn = defaultIn;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isActionByClick() {
        return actionByClick;
    }

    public void setActionByClick(boolean actionByClick) {
        this.actionByClick = actionByClick;
    }

    public boolean isDefaultIn() {
        return defaultIn;
    }

    public void setDefaultIn(boolean defaultIn) {
        this.defaultIn = defaultIn;
    }
}
