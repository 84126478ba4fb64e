/*
 * A plain settings bean for a file picker: icon and theme colors, accepted extensions, a maximum
 * selection count, whether hidden files show, and a root directory label. It applies no validation
 * or defaults, so unset fields stay null, 0 or false.
 */
package net.ralrino.selectfile.bean;

public class ExtraOptions {

    /**
     * 图标主色，例：#555555
     */
    private String themeColor;
    /**
     * 文件类型。例：[".txt", ".doc", ".json"]或[".*"]
     */
    private String[] extension;
    /**
     * 最多选择数量，例：2
     */
    private int count;
    /**
     * 是否显示隐藏文件
     */
    private boolean showHiddenFiles;
    /**
     * 文件类型图标颜色
     */
    private String fileIconColor;
    /**
     * 文件夹图标颜色
     */
    private String folderIconColor;
    /**
     * 最外层目录名称
     */
    private String rootDirName;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in these options.
     */
    public String[] getExtension() {
        return extension;
    }

    public String getFileIconColor() {
        return fileIconColor;
    }

    public String getFolderIconColor() {
        return folderIconColor;
    }

    public String getRootDirName() {
        return rootDirName;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public boolean isShowHiddenFiles() {
        return showHiddenFiles;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtension(String[] extension) {
        this.extension = extension;
    }

    public void setFileIconColor(String fileIconColor) {
        this.fileIconColor = fileIconColor;
    }

    public void setFolderIconColor(String folderIconColor) {
        this.folderIconColor = folderIconColor;
    }

    public void setRootDirName(String rootDirName) {
        this.rootDirName = rootDirName;
    }

    /**
     * This is the only setter that returns this, so it can be chained.
     */
    public ExtraOptions setShowHiddenFiles(boolean showHiddenFiles) {
        this.showHiddenFiles = showHiddenFiles;
        return this;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
