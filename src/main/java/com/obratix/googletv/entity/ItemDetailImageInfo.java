/*
 * Overrides the item-number accessors only to delegate to DetailImageInfo, so it parses and
 * behaves exactly like its parent.
 */
package com.obratix.googletv.entity;

public class ItemDetailImageInfo extends DetailImageInfo
{

	private static final long serialVersionUID = 253743016439873554L;

	@Override
	public String getItemNumber()
	{
		return super.getItemNumber();
	}

	@Override
	public void setItemNumber(String mItemNumber)
	{
		super.setItemNumber(mItemNumber);
	}
}
