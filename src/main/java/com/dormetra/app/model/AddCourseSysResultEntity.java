package com.dormetra.app.model;

/**
 * 绑定教务系统课程
 */
public class AddCourseSysResultEntity extends NormalResult {
}
