/*
 * Declares an empty class with no fields or methods.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

public class AppConstants {

}
