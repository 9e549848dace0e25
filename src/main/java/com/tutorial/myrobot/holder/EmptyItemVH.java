/*
 * A view holder whose bindData does nothing, so the item view is shown as it was inflated.
 */
package com.tutorial.myrobot.holder;

import android.view.View;

import libs.recyclerview.ItemVH;

public class EmptyItemVH extends ItemVH {

  public EmptyItemVH(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(Object data) {

  }
}
