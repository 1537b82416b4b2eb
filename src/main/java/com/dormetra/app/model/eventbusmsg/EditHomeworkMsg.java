package com.dormetra.app.model.eventbusmsg;

/**
 * 修改作业列表教师不可见状态
 */
public class EditHomeworkMsg {
}
