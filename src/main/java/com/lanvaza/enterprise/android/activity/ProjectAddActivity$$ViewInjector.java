/*
 * Binds ProjectAddActivity's logo image, name and description inputs, type row and type label by
 * resource id, and reset clears them.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectAddActivity$$ViewInjector {
  /**
   * Each view must be present, since findRequiredView throws with the quoted description
   * otherwise. layoutProjectType stays a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_logo, "field 'projectLogo'");
    target.projectLogo = (ImageView)view;
    view = finder.findRequiredView(source, R.id.project_name_input, "field 'nameInput'");
    target.nameInput = (EditText)view;
    view = finder.findRequiredView(source, R.id.description_input, "field 'descriptionInput'");
    target.descriptionInput = (EditText)view;
    view = finder.findRequiredView(source, R.id.layout_project_type, "field 'layoutProjectType'");
    target.layoutProjectType = view;
    view = finder.findRequiredView(source, R.id.type_value, "field 'typeValue'");
    target.typeValue = (TextView)view;
  }

  /**
   * Nulls the five bound fields.
   */
  public static void reset(ProjectAddActivity target) {
    target.projectLogo = null;
    target.nameInput = null;
    target.descriptionInput = null;
    target.layoutProjectType = null;
    target.typeValue = null;
  }
}
