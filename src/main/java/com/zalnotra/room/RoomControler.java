/*
 * Answers feature switches from the room's chairmancontrol string, one character per switch, with
 * each method hard-wired to a literal index from 0 to 53. Every call reads the string from
 * RoomInfo again, so answers follow the current room properties, and every switch reads false
 * after RoomInfo is reset. Only the number passed to bit decides the mapping, so moving a method
 * does not change its switch.
 */
package com.zalnotra.room;

import android.text.TextUtils;

/**
 * 教室功能开关。房间配置 chairmancontrol 是一串 '0'/'1'，第 n 位为 '1' 即开启第 n 项；
 * 位的顺序即下面方法的顺序(0 起)。串短于位号时该项关闭。
 */
public class RoomControler {

    /**
     * A null from RoomInfo becomes an empty string, which bit treats as every switch off.
     */
    private static String chairmancontrol() {
        String control = RoomInfo.getInstance().getChairmancontrol();
        return control == null ? "" : control;
    }

    /**
     * True only for the character '1' at the index; '0', any other character, or a string that is
     * too short all give false. Example: for "0110", bit(1) and bit(2) are true, bit(3) is false,
     * and bit(4) is false because the length is 4.
     */
    private static boolean bit(int index) {
        String control = chairmancontrol();
        // The length test guards charAt, which would otherwise throw
        // StringIndexOutOfBoundsException for an index past the end.
        return !TextUtils.isEmpty(control) && control.length() > index && control.charAt(index) == '1';
    }

    /**
     * Index 0 is the first character; a string of length n can enable at most indexes 0 to n-1.
     */
    public static boolean allowAppPatrolReport() {
        return bit(0);
    }

    public static boolean courseSort() {
        return bit(1);
    }

    public static boolean haveTimeQuitClassroomAfterClass() {
        return bit(2);
    }

    public static boolean haveTimeQuitClassroomShowDialog() {
        return bit(3);
    }

    public static boolean isAudioIsolation() {
        return bit(4);
    }

    public static boolean isAutoReleaseAudio() {
        return bit(5);
    }

    public static boolean isAutoReleaseVideo() {
        return bit(6);
    }

    public static boolean isControlStudentSpeakers() {
        return bit(7);
    }

    public static boolean isDisablecamera() {
        return bit(8);
    }

    public static boolean isGroupOfflineAnswer() {
        return bit(9);
    }

    public static boolean isHiddenFontSize() {
        return bit(10);
    }

    public static boolean isHiddenMouse() {
        return bit(11);
    }

    public static boolean isHiddenShapeTool() {
        return bit(12);
    }

    public static boolean isHideGif() {
        return bit(13);
    }

    public static boolean isHideKickPeople() {
        return bit(14);
    }

    public static boolean isHideShowHelp() {
        return bit(15);
    }

    public static boolean isHideStudentWifiStatus() {
        return bit(16);
    }

    public static boolean isNotCloseVideoPlayer() {
        return bit(17);
    }

    public static boolean isOnlyCanDraw() {
        return bit(18);
    }

    public static boolean isOnlyShowTeachersAndVideos() {
        return bit(19);
    }

    public static boolean isOpenVideoPager() {
        return bit(20);
    }

    public static boolean isRelatedBackgrounCourseware() {
        return bit(21);
    }

    public static boolean isReleasedBeforeClass() {
        return bit(22);
    }

    public static boolean isRemindClassEnd() {
        return bit(23);
    }

    public static boolean isSelectMouse() {
        return bit(24);
    }

    public static boolean isSetStudentShareScreen() {
        return bit(25);
    }

    public static boolean isShowAllDraw() {
        return bit(26);
    }

    public static boolean isShowAssistantAV() {
        return bit(27);
    }

    public static boolean isShowChatList() {
        return bit(28);
    }

    public static boolean isShowEraser() {
        return bit(29);
    }

    public static boolean isShowFocusMode() {
        return bit(30);
    }

    public static boolean isShowImList() {
        return bit(31);
    }

    public static boolean isShowPersonalResources() {
        return bit(32);
    }

    public static boolean isShowReportProblem() {
        return bit(33);
    }

    public static boolean isShowUploadImageCourse() {
        return bit(34);
    }

    public static boolean isStudentVideoSequence() {
        return bit(35);
    }

    public static boolean isTeaClosecamera() {
        return bit(36);
    }

    public static boolean isclickRase() {
        return bit(37);
    }

    public static boolean paintPenSizeDefault() {
        return bit(38);
    }

    public static boolean autoSendGift() {
        return bit(39);
    }

    public static boolean enterpriseCustomWhiteboard() {
        return bit(40);
    }

    public static boolean hideNewMessageReminder() {
        return bit(41);
    }

    public static boolean isAllowedFlipButton() {
        return bit(42);
    }

    public static boolean isAllowedSendChatUrl() {
        return bit(43);
    }

    public static boolean isCustomizeWhiteboard() {
        return bit(44);
    }

    public static boolean isHiddenPageFlipButton() {
        return bit(45);
    }

    public static boolean isHideChatButton() {
        return bit(46);
    }

    public static boolean isHideDrawPath() {
        return bit(47);
    }

    public static boolean isShowEndOfTheAnswerCard() {
        return bit(48);
    }

    public static boolean isShowPaintLocus() {
        return bit(49);
    }

    public static boolean isShowWriteUpTheName() {
        return bit(50);
    }

    public static boolean isStudentCanTurnPage() {
        return bit(51);
    }

    public static boolean isStudentVideoIsolation() {
        return bit(52);
    }

    /**
     * The highest index used is 53, so every switch can be on only when the string has at least 54
     * characters.
     */
    public static boolean isVideoCollection() {
        return bit(53);
    }
}
