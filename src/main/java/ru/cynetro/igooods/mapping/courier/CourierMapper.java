/*
 * Maps an employee DTO into the delivery Employee model and flattens its optional evaluation into
 * points and a comment; OrderMapper uses it for both pickers and couriers.
 */
package ru.cynetro.igooods.mapping.courier;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dto.employee.Employee;
import ru.cynetro.igooods.data.dto.employee.Evaluation;

@SuppressWarnings("TooManyFunctions")
public final class CourierMapper {

    public static final ru.cynetro.igooods.delivery.Employee toDAO(Employee employee) {
        Intrinsics.checkNotNullParameter(employee, "<this>");
        long id = employee.getId();
        String name = employee.getName();
        String phone = employee.getPhone();
        String picture = employee.getPicture();
        String leaveTipUrl = employee.getLeaveTipUrl();
        Evaluation evaluation = employee.getEvaluation();
        Integer points;
        Double rawPoints;
        // The int cast truncates points toward zero, so 4.7 becomes 4 and -1.5 becomes -1. A
        // missing evaluation or missing points gives null.
        if (evaluation != null && (rawPoints = evaluation.getPoints()) != null) {
            points = (int) rawPoints.doubleValue();
        } else {
            points = null;
        }
        // The evaluation is read again for the comment, and when it is null the comment is null
        // too.
        Evaluation commentEvaluation = employee.getEvaluation();
        String comment = commentEvaluation == null ? null : commentEvaluation.getComment();
        return new ru.cynetro.igooods.delivery.Employee(
                id,
                name,
                phone,
                picture,
                leaveTipUrl,
                points,
                comment);
    }
}
