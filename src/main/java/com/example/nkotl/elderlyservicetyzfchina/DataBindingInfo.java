package com.example.nkotl.elderlyservicetyzfchina;

/**
 * Has no members; nothing in the app reads this class.
 */
public class DataBindingInfo {
}
