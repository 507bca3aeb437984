/*
 * Mutable holder describing where UI may be placed: status-bar and bottom-area heights, extra
 * remaining height, top margin, UI width and height, and two flags for whether the status bar and
 * bottom area are occupied. Every field starts at 0 or false until its setter is called. toString
 * summarises only the two flags and the size, for logging.
 */
package com.dalveren.sz.sysalia.data;

public class AdaptRegion {
    //得到状态栏高度
    private int statusBarHeight;

    //得到底部功能区域高度
    private int functionBottomHeight;

    //底部额外添加剩余高度
    private int remainHeight;

    //领取UI需要设置marginTopact，表明从windows的左上角开始位移
    private int marginTop;

    //UI的宽度
    private int uiWidth;

    //UI的高度
    private int uiHeight;

    //表明需要注意状态栏的高度
    private boolean useStatusBar;

    //表明需要注意底部功能区的高度
    private boolean useFunctionBottom;


    /**
     * Describes which areas are used and the UI size
     * @return    description text
     */
    @Override
    public String toString()
    {
        // The text is built in a fixed order: the status-bar flag, then the bottom-area flag, then
        // width and height. The heights and margin are left out. For example, useStatusBar true,
        // useFunctionBottom false and a 720 by 1280 UI give a line saying the status bar is used,
        // the bottom area is not, width 720 and height 1280.
        String log = "";
        if(useStatusBar)
            log += "占用状态栏区域 ";
        else
            log += "不占用状态栏区域 ";

        if(useFunctionBottom)
            log += "占用底部功能区域 ";
        else
            log += "不占用底部功能区域 ";

        log += "宽度：" + uiWidth;
        log += " 高度：" + uiHeight;

        return log;

    }

    public int getFunctionBottomHeight() {
        return functionBottomHeight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getRemainHeight() {
        return remainHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getUiHeight() {
        return uiHeight;
    }

    public int getUiWidth() {
        return uiWidth;
    }

    public boolean isUseFunctionBottom() {
        return useFunctionBottom;
    }

    public boolean isUseStatusBar() {
        return useStatusBar;
    }

    public void setFunctionBottomHeight(int functionBottomHeight) {
        this.functionBottomHeight = functionBottomHeight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setRemainHeight(int remainHeight) {
        this.remainHeight = remainHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

    public void setUseFunctionBottom(boolean useFunctionBottom) {
        this.useFunctionBottom = useFunctionBottom;
    }

    public void setUseStatusBar(boolean useStatusBar) {
        this.useStatusBar = useStatusBar;
    }
}
