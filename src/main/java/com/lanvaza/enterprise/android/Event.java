/*
 * Empty class with no fields or methods.
 */
package com.lanvaza.enterprise.android;

public class Event {
}
