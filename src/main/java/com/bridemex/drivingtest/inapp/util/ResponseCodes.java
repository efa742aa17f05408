package com.bridemex.drivingtest.inapp.util;

/**
 * Plain descriptions of the store's response codes.
 */
final class ResponseCodes
{
    static String getDescription(int code)
    {
        switch (code) {
        case 0: return "OK";
        case 1: return "User cancelled";
        case 3: return "Billing unavailable";
        default: return "Unknown";
        }
    }
}
