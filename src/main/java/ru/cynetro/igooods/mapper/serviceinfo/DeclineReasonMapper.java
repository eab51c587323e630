/*
 * Turns a picker's decline record into a ConfirmationResult. It returns null when there is no
 * record, when the record has no reason, or when the reason string is not one it recognises.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import ru.cynetro.igooods.data.dto.order.PickerDeclineDTO;
import ru.cynetro.igooods.order.ConfirmationResult;

public final class DeclineReasonMapper {

    public static final ConfirmationResult toDeclineReason(PickerDeclineDTO pickerDecline) {
        String reason = pickerDecline == null ? null : pickerDecline.getReason();
        if (reason == null) {
            return null;
        }
        // Two different reasons lead to DECLINED_BY_USER: "user_request" and "no_key_position"
        // give the same result, so callers cannot tell them apart afterwards.
        switch (reason) {
            case REASON_NO_ANSWER:
                return ConfirmationResult.NO_ANSWER;
            case REASON_NO_KEY_POSITION:
            case USER_REQUEST:
                return ConfirmationResult.DECLINED_BY_USER;
            default:
                return null;
        }
    }

    private static final String REASON_NO_ANSWER = "no_answer";
    private static final String REASON_NO_KEY_POSITION = "no_key_position";
    private static final String USER_REQUEST = "user_request";

}
