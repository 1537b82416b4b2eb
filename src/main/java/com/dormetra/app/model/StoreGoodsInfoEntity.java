/*
 * Declares a type that adds nothing to NormalResult and inherits all of its state.
 */
package com.dormetra.app.model;

public class StoreGoodsInfoEntity extends NormalResult
{
}
