/*
 * Stand-in for PickerView's (com.bigkoo.pickerview, not served) item interface: an item that
 * gives the picker its own text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
