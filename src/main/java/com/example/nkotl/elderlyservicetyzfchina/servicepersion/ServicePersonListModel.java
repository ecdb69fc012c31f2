/*
 * An empty model type, created by the list's presenter and holding no state.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion;

public class ServicePersonListModel{
}
