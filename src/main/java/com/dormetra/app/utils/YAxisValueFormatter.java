package com.dormetra.app.utils;

import b.j.c.a.e.a_2;
import b.j.c.a.h.e_2;
import b.j.c.a.h.l_2;

public class YAxisValueFormatter extends l_2  implements e_2 {
    @Override
    public String getFormattedValue(float value, a_2 axis) {
        try {
            return (int)value + "";
        }catch (Exception e){
            e.printStackTrace();
        }
        return  "";
    }
}
