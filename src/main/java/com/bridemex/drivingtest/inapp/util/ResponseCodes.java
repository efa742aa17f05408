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
        case 4: return "Item unavailable";
        case 5: return "Developer error";
        case 6: return "Error";
        case 7: return "Item already owned";
        case 8: return "Item not owned";
        default: return "Unknown";
        }
    }
}
