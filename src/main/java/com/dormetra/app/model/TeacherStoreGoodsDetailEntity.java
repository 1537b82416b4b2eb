/*
 * Adds no fields, so parsing a response into it keeps only what NormalResult declares.
 */
package com.dormetra.app.model;

public class TeacherStoreGoodsDetailEntity extends NormalResult {
}
