/*
 * Declares an empty class with no fields or methods.
 */
package com.jr36.guquan.ui.base;

public class EmptyResponse {
}
