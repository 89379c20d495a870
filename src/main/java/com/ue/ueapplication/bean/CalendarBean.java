/*
 * Holds one month of calendar data: a year-month string plus a list of per-day entries, each with
 * a day number and three separate selection flags. Plain getters and setters only; nothing parses
 * the string or checks the list.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarBean implements Serializable {

    private List<CalendarDateBean> calendarDateBean;
    private String myearMonth;

    public List<CalendarDateBean> getCalendarDateBean() {
        return calendarDateBean;
    }

    public void setCalendarDateBean(List<CalendarDateBean> calendarDateBean) {
        this.calendarDateBean = calendarDateBean;
    }

    public String getMyearMonth() {
        return myearMonth;
    }

    public void setMyearMonth(String myearMonth) {
        this.myearMonth = myearMonth;
    }

    /**
     * One day cell. The day defaults to 0 and all three flags default to false, and no method
     * keeps picked, isStart and isEnd consistent with each other.
     */
    public static class CalendarDateBean implements Serializable {
        private int day;
        private boolean picked;

        private boolean isStart;//设置一个标记为是否是开始的一个日期
        private boolean isEnd;

        public boolean isStart() {
            return isStart;
        }

        public void setStart(boolean start) {
            isStart = start;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public boolean isPicked() {
            return picked;
        }

        public void setPicked(boolean picked) {
            this.picked = picked;
        }
    }
}
