package com.example.nkotl.elderlyservicetyzfchina;

/**
 * Has no members; nothing shown reads this class.
 */
public class DataBindingInfo {
}
