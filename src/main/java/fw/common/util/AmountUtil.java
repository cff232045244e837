/*
 * Wraps tax-rate and exchange-rate lookups from MasterMapper and does the rounding for amount
 * calculations. The rate lookups return whatever the mapper returns, so a missing row comes back
 * as null. Callers must handle that null before passing a rate to the conversion method.
 */
package fw.common.util;

import fw.dataaccess.MasterMapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Currency;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 金額計算の支援クラスです。
 */
@Component
public class AmountUtil {

	/** 軽減税率の税区分 */
	private static final String REDUCED_TAX_IND = "8";

	@Autowired
	private MasterMapper masterMapper;

	/**
	 * 指定日に軽減税率（税区分8）が有効かを判定します。
	 */
	public boolean getValueAddedTaxReliefExistByDate(LocalDate date) {
		// True exactly when the mapper finds a rate for tax class 8 valid on the date.
		return masterMapper.getTaxRate(REDUCED_TAX_IND, date) != null;
	}

	/**
	 * 指定日に有効な税区分の税率を取得します。該当がない場合はnullを返します。
	 */
	public BigDecimal getTaxRateByTaxInd(String taxInd, LocalDate date) {
		return masterMapper.getTaxRate(taxInd, date);
	}

	/**
	 * 指定日に有効な通貨の換算レートを取得します。該当がない場合はnullを返します。
	 */
	public BigDecimal getRateByCurrency(String currencyCd, LocalDate date) {
		return masterMapper.getExchangeRate(currencyCd, date);
	}

	/**
	 * 単価×数量を通貨の補助単位の桁で四捨五入した金額を返します。
	 */
	public String calculateAmount(String price, String vol, String currencyCd) {
		// The scale follows the currency's minor unit (JPY 0, USD 2). For example, price 1.005 ×
		// vol 3 in USD gives 3.015, which rounds half up to 3.02. An unknown currency code or a
		// non-numeric price or volume throws an exception.
		int scale = Currency.getInstance(currencyCd).getDefaultFractionDigits();
		return new BigDecimal(price).multiply(new BigDecimal(vol)).setScale(scale, RoundingMode.HALF_UP)
				.toPlainString();
	}

	/**
	 * 伝票通貨の金額を換算レートで会社通貨（円、整数）の金額に換算します。
	 */
	public BigDecimal convertSlipAmountToCompanyAmount(BigDecimal rate, BigDecimal amount) {
		// Rounds half up to a whole number, for example 12.34 × 150.5 = 1857.17, giving 1857. A
		// null rate or amount throws NullPointerException.
		return amount.multiply(rate).setScale(0, RoundingMode.HALF_UP);
	}

}
