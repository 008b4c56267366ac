/*
 * Plain data holders for a home menu entry. HomeMenuBean carries a label, an icon resource id, an
 * event name, a permission flag, and either a list of ListBean sub-entries or a URL. Only ListBean
 * implements Serializable, so only it can be passed as a Serializable extra.
 */
package com.dallaro.cmss.cbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单: a top-level menu with its icon, its sub-entries (or a URL of its own) and whether the
 * user may open it.
 */
public class HomeMenuBean {
    private String label;
    /**
     * An Android resource id for the icon; it stays 0 if never set.
     */
    private int imageResId;
    /**
     * May stay null when the menu uses url instead; getListBean returns the list itself, not a
     * copy.
     */
    private List<ListBean> listBean;
    private String eventName;
    private String url;
    /**
     * Defaults to false when setPermission is never called.
     */
    private boolean permission;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public List<ListBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<ListBean> listBean) {
        this.listBean = listBean;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /**
     * 子菜单: a page title, its URL, whether a separator follows it, and its event name.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String url;
        private boolean showLines;
        private String eventName;

        public ListBean(String title, String url, boolean showLines, String eventName) {
            this.title = title;
            this.url = url;
            this.showLines = showLines;
            this.eventName = eventName;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowLines() {
            return showLines;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
