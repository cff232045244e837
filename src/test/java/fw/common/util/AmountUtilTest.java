/*
 * Checks AmountUtil's rounding to each currency's minor units and its date-based lookups of tax
 * rates, relief and exchange rates in the data.sql masters. TODAY follows the system clock, so
 * these cases assume the master rows are in force on the run date.
 */
package fw.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import external.catalog.PunchOutTestBase;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AmountUtilTest extends PunchOutTestBase {

	private static final LocalDate TODAY = LocalDate.now();

	private static final LocalDate BEFORE_REDUCED_RATE = LocalDate.of(2019, 9, 30);

	@Autowired
	private AmountUtil amountUtil;

	@Test
	void amountsRoundHalfUpToTheCurrencyMinorUnits() {
		// 0.335 × 3 = 1.005, which rounds half up to two USD decimals as 1.01.
		assertEquals("1.01", amountUtil.calculateAmount("0.335", "3", "USD"));
		assertEquals("121", amountUtil.calculateAmount("120.5", "1", "JPY"));
		// 120.49 rounds down and 120.5 rounds up at zero JPY decimals.
		assertEquals("120", amountUtil.calculateAmount("120.49", "1", "JPY"));
		// 150 × 1.005 = 150.75, which rounds half up to 151.
		assertEquals(new BigDecimal("151"), amountUtil.convertSlipAmountToCompanyAmount(new BigDecimal("150"), new BigDecimal("1.005")));
	}

	@Test
	void taxAndExchangeRatesInForceOnTheDate() {
		assertEquals(new BigDecimal("10.00"), amountUtil.getTaxRateByTaxInd("1", TODAY));
		// Tax code 1 has no rate in force on this date, giving null.
		assertNull(amountUtil.getTaxRateByTaxInd("1", BEFORE_REDUCED_RATE));
		assertNull(amountUtil.getTaxRateByTaxInd("3", TODAY));
		assertTrue(amountUtil.getValueAddedTaxReliefExistByDate(TODAY));
		assertFalse(amountUtil.getValueAddedTaxReliefExistByDate(BEFORE_REDUCED_RATE));

		// compareTo ignores scale, so any scale of 150 passes; EUR has no rate row.
		assertEquals(0, new BigDecimal("150").compareTo(amountUtil.getRateByCurrency("USD", TODAY)));
		assertNull(amountUtil.getRateByCurrency("EUR", TODAY));
	}

}
