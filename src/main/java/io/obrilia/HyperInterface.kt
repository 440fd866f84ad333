package io.obrilia

/** Marks an activity that hosts the payment sheet's checkout; it asks nothing of the host. */
interface HyperInterface
