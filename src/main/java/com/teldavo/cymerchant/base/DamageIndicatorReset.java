/*
 * Callback an implementer uses to reset the picture at the given index.
 */
package com.teldavo.cymerchant.base;

public interface DamageIndicatorReset {

	public void resetPicture(int index);
}
