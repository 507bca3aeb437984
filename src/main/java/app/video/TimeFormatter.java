/*
 * Formats a duration in whole seconds as mm:ss below one hour and as hh:mm:ss from one hour on,
 * capped at "99:59:59". Zero or a negative duration gives "00:00".
 */
package app.video;

public class TimeFormatter {
    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00";
        }
        int totalSeconds = (int) duration;
        int minutes = totalSeconds / 60;
        String str;
        if (minutes < 60) {
            int seconds = totalSeconds % 60;
            str = padTwoDigits(minutes) + ":" + padTwoDigits(seconds);

        } else {
            int hours = minutes / 60;
            if (hours > 99) {
                return "99:59:59";
            }
            minutes %= 60;
            // For example, 3725 s is 62 minutes, so hours is 1, minutes is 2 and seconds is 5,
            // giving "01:02:05".
            int seconds = (int) (duration - hours * 3600 - minutes * 60);
            str = padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);

        }
        return str;
    }

    public static String padTwoDigits(int num) {
        // Only 0 to 9 get a leading zero; 100 stays "100".
        if (num >= 0 && num < 10) {
            return "0" + Integer.toString(num);
        } else {
            return "" + num;
        }

    }
}
