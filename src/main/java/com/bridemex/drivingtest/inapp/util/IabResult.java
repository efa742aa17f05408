/*
 * Wraps a billing response code with a readable message; a code of zero counts as success.
 */
package com.bridemex.drivingtest.inapp.util;

public final class IabResult
{

    public boolean isSuccess()
    {
        return response == 0;
    }

    public String toString()
    {
        return (new StringBuilder()).append("IabResult: ").append(message).toString();
    }

    int response;
    String message;

    public IabResult(int i, String s)
    {
        response = i;
        // A null or blank message uses the code's description alone; otherwise the description is
        // appended in parentheses.
        if (s == null || s.trim().length() == 0){
            message = ResponseCodes.getDescription(i);
        }
        else {
            message = (new StringBuilder()).append(s).append(" (response: ").append(ResponseCodes.getDescription(i)).append(")").toString();
        }
    }
}
