/*
 * Appends a picture path with its index and reset callback, or removes one by path.
 */
package com.teldavo.cymerchant.base;

public interface DamagePictureListAppend {

	public void appendItem(String filePath, int index, DamageIndicatorReset resetCall);

    public void removeItem(String filePath);
}
