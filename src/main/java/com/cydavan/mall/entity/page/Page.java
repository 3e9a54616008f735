/*
 * Describes one entry of a page's detail list. It holds ids tying the entry to a page, a page
 * detail and a module, plus a sort number, a module name and type, timestamps kept as strings, a
 * raw content string and a nested module description. Fields are only stored and returned: no
 * sorting by sortNo and no parsing of content happens here. BjModuleEntity is a non-static inner
 * class, so creating one with new needs an enclosing Page. Int fields default to 0 and object
 * fields to null until they are set.
 */
package com.cydavan.mall.entity.page;

/**
 * 活动/banner
 */
public class Page extends BaseBean{

    /**
     * Stored exactly as given; this class never orders entries by it.
     */
    private int sortNo;
    private int moduleType;
    /**
     * Kept as a raw string, with no date parsing or format check here; the same applies to
     * updateTime.
     */
    private String createTime;
    private int pageDetailId;
    private String moduleName;
    private String name;
    private String updateTime;
    /**
     * A primitive int, so an absent value reads as 0 rather than null, as with the other id
     * fields.
     */
    private int pageId;
    private int moduleId;
    /**
     * Nested module descriptor, which is null until setBjModule is called.
     */
    private BjModuleEntity bjModule;
    /**
     * Raw content string; nothing here converts it into any PageContent type.
     */
    private String content;

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPageDetailId(int pageDetailId) {
        this.pageDetailId = pageDetailId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setBjModule(BjModuleEntity bjModule) {
        this.bjModule = bjModule;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSortNo() {
        return sortNo;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPageDetailId() {
        return pageDetailId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getPageId() {
        return pageId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public BjModuleEntity getBjModule() {
        return bjModule;
    }

    public String getContent() {
        return content;
    }

    /**
     * Declared as an inner class, not a static one, so constructing it requires an enclosing Page,
     * as in page.new BjModuleEntity().
     */
    public class BjModuleEntity {
        /**
         * deviceType : mobile
         * tempName : tempH131
         * moduleType : 0
         * moduleName : 二分类6
         * className : col-lg-6
         * style : col-xs12
         * moduleId : 10
         */

        private String deviceType;
        private String tempName;
        /**
         * Duplicates moduleType and moduleId held on Page itself, and nothing here keeps the two
         * copies equal.
         */
        private int moduleType;
        private String moduleName;
        private String className;
        private String style;
        private int moduleId;

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getTempName() {
            return tempName;
        }

        public int getModuleType() {
            return moduleType;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getClassName() {
            return className;
        }

        public String getStyle() {
            return style;
        }

        public int getModuleId() {
            return moduleId;
        }
    }
}
