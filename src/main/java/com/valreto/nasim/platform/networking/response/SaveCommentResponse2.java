/*
 * Adds nothing to BaseResponse, so it holds only the inherited members.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class SaveCommentResponse2 extends BaseResponse {
}
