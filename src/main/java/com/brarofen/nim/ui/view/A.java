/*
 * Declares an empty public class with no fields or methods.
 */
package com.brarofen.nim.ui.view;

public class A  {

}
