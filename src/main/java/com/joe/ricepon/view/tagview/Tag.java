/*
 * Holds one tag's data as a mutable bean: two ids, a title and a name, a quantity, left, right and
 * background resource ids, an attached object of any type, and boolean flags for visibility,
 * selection, deletion, editing and a third list. Each instance field has a plain getter and setter
 * with no checks or side effects, so callers must keep related flags consistent. Java
 * serialization can write tags out and read them back.
 */
package com.joe.ricepon.view.tagview;

import java.io.Serializable;

public class Tag implements Serializable {

  /**
   * A fixed serialization id: changing it makes tags serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 2684657309332033242L;

  private int id;
  private String title;
  private int id2;
  private String name;
  private boolean invisible = true;// 是否隐藏，true，隐藏或者是存在下级的
  private boolean isCanChecked = true;// isCanChecked 是否可以选中,有些标签是不可选中的(only view tag)
  private boolean isCanDelete = false;// 是否可以删除标签
  private boolean isChecked;
  private boolean isDefaultChecked = false;// 是否选择了默认选择
  private boolean isEdit;
  /**
   * Serializing a tag whose object is not Serializable throws NotSerializableException.
   */
  private Object object;// custom field
  private int qty;

  /**
   * Unset resource ids stay 0.
   */
  private int leftDrawableResId;
  private int rightDrawableResId;
  private int backgroundResId;

  private boolean hasThirdList = false;

  /**
   * Leaves both ids and qty at 0, title and name null, and the flags at their field defaults.
   */
  public Tag() {
  }

  /**
   * Sets only id and title; name stays null, so code reading getName gets null unless setName is
   * called.
   */
  public Tag(int id, String title) {
    this.id = id;
    this.title = title;
  }

  public int getBackgroundResId() {
    return backgroundResId;
  }

  public int getId() {
    return id;
  }

  public int getId2() {
    return id2;
  }

  public boolean isInvisible() {
    return invisible;
  }

  public void setInvisible(boolean invisible) {
    this.invisible = invisible;
  }

  public boolean isCanChecked() {
    return isCanChecked;
  }

  public void setCanChecked(boolean isCanChecked) {
    this.isCanChecked = isCanChecked;
  }

  public boolean isCanDelete() {
    return isCanDelete;
  }

  public void setCanDelete(boolean isCanDelete) {
    this.isCanDelete = isCanDelete;
  }

  public int getLeftDrawableResId() {
    return leftDrawableResId;
  }

  public String getName() {
    return name;
  }

  public Object getObject() {
    return object;
  }

  public int getQty() {
    return qty;
  }

  public int getRightDrawableResId() {
    return rightDrawableResId;
  }

  public String getTitle() {
    return title;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public boolean isDefaultChecked() {
    return isDefaultChecked;
  }

  public boolean isEdit() {
    return isEdit;
  }

  public boolean isHasThirdList() {
    return hasThirdList;
  }

  public void setBackgroundResId(int backgroundResId) {
    this.backgroundResId = backgroundResId;
  }

  /**
   * Does not consult isCanChecked, so a tag marked unselectable can still be set checked here.
   */
  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

  public void setDefaultChecked(boolean isDefaultChecked) {
    this.isDefaultChecked = isDefaultChecked;
  }

  public void setEdit(boolean isEdit) {
    this.isEdit = isEdit;
  }

  public void setHasThirdList(boolean hasThirdList) {
    this.hasThirdList = hasThirdList;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setId2(int id2) {
    this.id2 = id2;
  }

  public void setLeftDrawableResId(int leftDrawableResId) {
    this.leftDrawableResId = leftDrawableResId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setObject(Object object) {
    this.object = object;
  }

  public void setQty(int qty) {
    this.qty = qty;
  }

  public void setRightDrawableResId(int rightDrawableResId) {
    this.rightDrawableResId = rightDrawableResId;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
