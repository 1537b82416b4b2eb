/*
 * Holds chat-permission state for the whole process in static fields: a list of peer ids allowed
 * to chat, plus several public flags and a step value.
 */
package com.zalnotra.utils;

import java.util.ArrayList;
import java.util.HashSet;

public class DisableChatUtil {
    public static boolean isAllDisChatNewOne;
    public static ArrayList<String> arrayList = new ArrayList<>();
    public static boolean isAllDisChat;
    public static boolean isAllDisChatNew;
     public static int step;
    //添加ChatList里面的人
    public static void addCanChatStudent(String peerID) {
        // Adding and then rebuilding through a HashSet keeps each peer id only once. Afterwards
        // the list follows the set's order, not the order of insertion.
        arrayList.add(peerID);
        removeDuplicate(arrayList);
    }

    //获取能聊天的人
    public static ArrayList<String> canChatStudentList() {
        return arrayList;
    }

    //去掉能聊天的人
    public static void delCanChatStudent(String peerID) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).equals(peerID)) {
                arrayList.remove(peerID);
            }
        }
    }


    public static void removeDuplicate(ArrayList arr) {
        HashSet<Object> h = new HashSet<Object>(arr);
        arr.clear();
        arr.addAll(h);
        // Whatever list is passed in becomes the shared list.
        arrayList = arr;
    }
}
