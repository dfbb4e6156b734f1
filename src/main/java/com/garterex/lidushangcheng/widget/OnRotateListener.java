/*
 * Package-private callback that receives three float angles, one each for X, Y and Z.
 */
package com.garterex.lidushangcheng.widget;

interface OnRotateListener {

  /**
   * 返回角度
   */
  void onRotate(float angleX, float angleY, float angleZ);
}
