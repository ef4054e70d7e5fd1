/*
 * Describes one project type (display name, value, logo and thumbnail resource ids) and loads
 * every type from Android array resources. R.array.project_type_array lists one nested typed array
 * per type. equals compares only typeValue, so two instances loaded separately match when their
 * values agree.
 */
package com.lanvaza.enterprise.android.dto;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lanvaza.enterprise.android.R;

import java.io.Serializable;

public class ProjectType implements Serializable{

    String typeName;
    String typeValue;

    int typeLogoResId;

    int typeThumbResId;

    public ProjectType(String name, String type, int logoResId, int thumbResId) {
        this.typeName = name;
        this.typeValue = type;
        this.typeLogoResId = logoResId;
        this.typeThumbResId = thumbResId;
    }

    /**
     * Used by getProjectTypes, which creates the empty object and then assigns the fields
     * directly.
     */
    public ProjectType() {
    }

    /**
     * Builds one ProjectType per entry of the outer array, in resource order, so index i of the
     * result matches entry i.
     */
    public static ProjectType[] getProjectTypes(Context context) {
        Resources res = context.getResources();
        TypedArray projectTypeArray = res.obtainTypedArray(R.array.project_type_array);
        int arrayLength = projectTypeArray.length();
        ProjectType[] projectTypes = new ProjectType[arrayLength];
        for (int i = 0; i < arrayLength; i++) {
            ProjectType projectType = new ProjectType();
            int infoId = projectTypeArray.getResourceId(i, 0);
            // An entry that is not a resource reference makes the whole call return null instead
            // of a partial array.
            if (infoId == 0) {
                return null;
            } else {
                // The nested array is read by position: 0 is the name, 1 is the value, 2 is the
                // logo and 3 is the thumbnail. Missing resource ids default to 0.
                TypedArray info = res.obtainTypedArray(infoId);
                projectType.typeName = info.getString(0);
                projectType.typeValue = info.getString(1);
                projectType.typeLogoResId = info.getResourceId(2, 0);
                projectType.typeThumbResId = info.getResourceId(3, 0);
                projectTypes[i] = projectType;
                info.recycle();
            }
        }
        projectTypeArray.recycle();
        return projectTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && (o instanceof ProjectType)) {
            // Identity rests on typeValue alone, so the name and resource ids do not affect
            // equality.
            return typeValue.equals(((ProjectType) o).typeValue);
        }
        return false;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeLogoResId() {
        return typeLogoResId;
    }

    public void setTypeLogoResId(int typeLogoResId) {
        this.typeLogoResId = typeLogoResId;
    }

    public int getTypeThumbResId() {
        return typeThumbResId;
    }

    public void setTypeThumbResId(int typeThumbResId) {
        this.typeThumbResId = typeThumbResId;
    }
}
