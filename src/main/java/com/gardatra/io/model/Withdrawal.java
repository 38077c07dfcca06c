/*
 * Holds one withdrawal record: an ID, amount, payment method and details, a status string and a
 * timestamp, all supplied together to the constructor.
 */
package com.gardatra.io.model;

public class Withdrawal {
    private long id;
    private double amount;
    private String paymentMethod;
    private String paymentDetails;
    private String status;
    private long timestamp;

    /**
     * Fields are set only here and there are no setters, so a record keeps these values for its
     * lifetime.
     */
    public Withdrawal(long id, double amount, String paymentMethod, String paymentDetails, String status, long timestamp) {
        this.id = id;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
        this.paymentDetails = paymentDetails;
        this.status = status;
        this.timestamp = timestamp;
    }

    public double getAmount() {
        return amount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
