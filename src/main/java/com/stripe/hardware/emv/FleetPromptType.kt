/*
 * Lists every fleet prompt kind the fleet-code parser can produce, each with a maximum entry
 * length, an optional EMV tag string and a snake_case name.
 */
package com.stripe.hardware.emv

public enum class FleetPromptType(
    public val maxLength: Int,
    /** The EMV tag to listen for, or null if the tag is not collected via EMV read */
    public val tag: String?,
    public val jsonName: String
) {
    /**
     * Only some entries carry a tag; ODOMETER and every entry from VEHICLE_TAG onward have null.
     */
    GENERIC_ID(20, "DF40", "generic_id"),
    VEHICLE_ID(17, "DF41", "vehicle_id"),
    DRIVER_ID(20, "DF43", "driver_id"),
    ODOMETER(7, null, "odometer"),
    TRAILER_NUMBER(35, "DF52", "trailer_number"),
    EMPLOYEE_NUMBER(12, "DF53", "employee_number"),
    /**
     * Unlike the other entries, this jsonName does not follow the constant's own name.
     */
    PO_NUMBER(35, "DF54", "work_order"),
    ADDITIONAL_DATA_1(20, "DF55", "additional_fleet_data_1"),
    ADDITIONAL_DATA_2(20, "DF56", "additional_fleet_data_2"),
    VEHICLE_TAG(20, null, "vehicle_tag"),
    INVOICE_NUMBER(35, null, "invoice_number"),
    TRIP_NUMBER(35, null, "trip_number"),
    UNIT_NUMBER(35, null, "unit_number"),
    REEFER_HOURS(35, null, "reefer_hours"),
    POSTAL_CODE(12, null, "postal_code"),
    REPLACEMENT_CAR(35, null, "replacement_car"),
    ENTERED_DATA_ALPHANUMERIC(35, null, "entered_data_alphanumeric"),
    ENTERED_DATA_NUMERIC(35, null, "entered_data_numeric")
}
