/*
 * A separate empty class, so receivers can tell it apart from HomeClickYKTMsg by type.
 */
package com.dormetra.app.model.eventbusmsg;

public class HomeClickYKTMsg2 {
}
