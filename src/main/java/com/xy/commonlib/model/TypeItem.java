/*
 * Mutable holder for a labeled type entry: display text, an int resource id, a string type id and
 * a description, set through one of four constructors and changed through setters.
 */
package com.xy.commonlib.model;

/**
 * Defines no equals or hashCode, so two items with the same fields are distinct in lists and maps.
 */
public final class TypeItem {

    private String text;

    private int resourceId;
    private String typeId;

    private String typeDes;

    public TypeItem(String text, int resourceId, String typeId) {
        this.text = text;
        this.resourceId = resourceId;
        this.typeId = typeId;
    }

    /**
     * Fields a constructor leaves out keep their defaults: resourceId 0, typeDes null.
     */
    public TypeItem(String text, String typeId) {
        this.text = text;
        this.typeId = typeId;
    }

    public TypeItem(String text, String typeId, String typeDes) {
        this.text = text;
        this.typeId = typeId;
        this.typeDes = typeDes;
    }

    public TypeItem(String text, int resourceId, String typeId, String typeDes) {
        this.text = text;
        this.resourceId = resourceId;
        this.typeId = typeId;
        this.typeDes = typeDes;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Only text and typeDes are quoted; typeId prints bare, e.g. text='A', typeId=3.
        return "TypeItem{" +
                "text='" + text + '\'' +
                ", resourceId=" + resourceId +
                ", typeId=" + typeId +
                ", typeDes='" + typeDes + '\'' +
                '}';
    }

    public String getText() {
        return text;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
