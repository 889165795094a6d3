package com.app.thepainclinic.Model;

/**
 * One dashboard tile: the menu item's title and the page it opens.
 */
public class MenuModel {

    private String menuItem;
    private String link;

    public String getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(String menuItem) {
        this.menuItem = menuItem;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
