/*
 * Holds one menu entry for display: an image resource id or a picture address, a name, and whether
 * the name is shown.
 */
package com.master.framework.widget.fragment;

/**
 * 菜单项:图标资源id或图片地址,名称,是否显示名称
 */
public class MenuItem {
    private int menuImageResId;
    private String pic;
    private String name;
    /**
     * Starts as true, so the name is shown unless the field is filled otherwise.
     */
    private boolean showMenuName = true;

    public int getMenuImageResId() {
        return menuImageResId;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public boolean isShowMenuName() {
        return showMenuName;
    }
}
