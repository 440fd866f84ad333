/*
 * Activity joining AbstractActivity with the HyperInterface contract, adding no members.
 */
package group.flowbird.mpp.activities

import io.obrilia.HyperInterface

class CheckoutObriliaActivity : AbstractActivity(), HyperInterface {}
